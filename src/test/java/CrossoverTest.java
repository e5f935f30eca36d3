/*
 * Tests drive Crossover's static steps: reading Thomassen.txt from the working directory, printing
 * vertices and stats, building a path from vertex 1, running main end to end, and applying
 * insertion and end extension to a hand-built graph. Crossover keeps graphName, numInList and
 * longestList in static fields, so every test starts from a reset. Console output is checked by
 * swapping System.out inside capture. assertPath checks that a resulting list is a simple path
 * along edges.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The <code>CrossoverTest</code> class runs Crossover's stages on the shipped Thomassen.txt, read from
 * the project root, and its insertion rules on a small graph built by hand.
 */

public class CrossoverTest
{
   /**
    * The static fields outlive each test, so without this a second readFile would add its graph
    * name to the previous one and list state would carry over.
    */
   @BeforeEach
   public void resetStatics()
   {
      Crossover.graphName = "COMP4060 Project: ";
      Crossover.numInList = 0;
      Crossover.longestList = null;
   }

   @Test
   public void readsAndPrintsTheGraph()
   {
      Vertex[] vertexList = Crossover.readFile();

      // The loops here start at 1, so slot 0 is not checked as a vertex.
      assertEquals(35, vertexList.length);
      assertEquals("COMP4060 Project: Thomassen graph", Crossover.graphName);
      // Each edge is listed once in the file and recorded in both directions.
      for(int i = 1; i < vertexList.length; i++)
      {
         for(Object neighbour : vertexList[i].getAdjacentVertices())
         {
            // Neighbours come back untyped and are cast to int to index vertexList, which only
            // works because a vertex's name equals its array index.
            assertTrue(vertexList[(int)neighbour].getAdjacentVertices().contains(i));
         }
      }

      String out = capture(() -> Crossover.printVertices(vertexList));
      assertTrue(out.startsWith("1 [2, 5, 10, 13]\n2 [1, 3, 6]\n3 [2, 4, 7]\n"), out);
      assertTrue(out.contains("\n34 [17, 31, 32]\n"), out);
   }

   @Test
   public void buildsInitialPathFromVertexOne()
   {
      Vertex[] vertexList = Crossover.readFile();
      Crossover.longestList = Crossover.findInitialList(vertexList);
      String out = capture(() -> Crossover.printStats(vertexList));

      int inList = Crossover.longestList.size();
      assertEquals(1, Crossover.longestList.get(0).getName());
      assertPath(Crossover.longestList);
      assertEquals(inList, Crossover.numInList);
      assertTrue(out.startsWith("Current List: " + Crossover.longestList + "\nNum in list: " + inList + "\n"), out);
      // There is one "Unvisited: n" line per vertex outside the list, so the line count must equal
      // numVertices minus the path length.
      assertEquals(Crossover.numVertices - inList, Pattern.compile("Unvisited: \\d+\n").matcher(out).results().count());
      assertTrue(out.contains("Num unvisited: " + (Crossover.numVertices - inList) + "\n"), out);
   }

   @Test
   public void mainRunsCrossoverRoundsToALongerPath()
   {
      String out = capture(() -> Crossover.main(new String[0]));

      assertTrue(out.startsWith("COMP4060 Project: Thomassen graph\n1 [2, 5, 10, 13]\n"), out);
      assertTrue(out.endsWith("\nDone.\n"), out);
      // The first match is the initial path's count, and the second is taken as the final count
      // that longestList must match after main returns.
      Matcher counts = Pattern.compile("Num in list: (\\d+)").matcher(out);
      assertTrue(counts.find());
      int initial = Integer.parseInt(counts.group(1));
      assertTrue(counts.find());
      assertEquals(Crossover.longestList.size(), Integer.parseInt(counts.group(1)));
      assertTrue(Crossover.longestList.size() >= initial);
      assertEquals(Crossover.longestList.size(), Crossover.numInList);
      assertPath(Crossover.longestList);
   }

   @Test
   public void reportsMissingFile(@TempDir Path emptyDir) throws Exception
   {
      // The class runs in a separate JVM whose working directory is an empty temp folder, so the
      // relative file lookup fails. The classes are taken from target/classes, so they must
      // already be compiled.
      Process run = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
         "-cp", Paths.get("target", "classes").toAbsolutePath().toString(), "Crossover")
         .directory(emptyDir.toFile()).redirectErrorStream(true).start();
      // Error output is merged into this stream, so the message is caught whichever stream prints
      // it.
      String out = new String(run.getInputStream().readAllBytes());
      run.waitFor();

      assertTrue(out.startsWith("File Thomassen.txt not found.\n"), out);
   }

   /**
    * Path [2, 3] in a graph where 5 is a common neighbour of 2 and 3, 1 hangs off 2 and 3-4-6 leads
    * away from 3: one round inserts 5 between 2 and 3 and extends both ends outward.
    */
   @Test
   public void roundInsertsBetweenNeighboursAndExtendsBothEnds()
   {
      Vertex[] vertexList = new Vertex[7];
      for(int i = 1; i < vertexList.length; i++)
      {
         vertexList[i] = new Vertex(i);
      }
      int[][] edges = {{2, 3}, {2, 5}, {3, 5}, {1, 2}, {3, 4}, {4, 6}};
      for(int[] edge : edges)
      {
         vertexList[edge[0]].addVertex(edge[1]);
         vertexList[edge[1]].addVertex(edge[0]);
      }
      // 2 and 3 are marked as already on the path. numInList was reset to 0, so the expected 4
      // counts only the added vertices 5, 1, 4 and 6.
      vertexList[2].setVisited();
      vertexList[3].setVisited();
      Crossover.longestList = new ArrayList<Vertex>(List.of(vertexList[2], vertexList[3]));

      // 5 is adjacent to both 2 and 3, so it goes between them.
      Crossover.addInRowVertex(vertexList);
      // This gives [1, 2, 5, 3], since 1 is the only unvisited neighbour left at the front.
      Crossover.addToEnd(0, vertexList);
      // The last index is read after the front extension, because prepending shifts positions.
      // Extending from 3 walks through 4 to 6.
      Crossover.addToEnd(Crossover.longestList.size() - 1, vertexList);

      List<Integer> names = new ArrayList<Integer>();
      for(Vertex vertex : Crossover.longestList)
      {
         names.add(vertex.getName());
      }
      assertEquals(List.of(1, 2, 5, 3, 4, 6), names);
      assertEquals(4, Crossover.numInList);
   }

   private static void assertPath(List<Vertex> path)
   {
      HashSet<Integer> seen = new HashSet<Integer>();
      for(int i = 0; i < path.size(); i++)
      {
         // add returns false for a name already seen, which flags a repeated vertex.
         assertTrue(seen.add(path.get(i).getName()), "repeated: " + path);
         if(i > 0)
         {
            assertTrue(path.get(i - 1).getAdjacentVertices().contains(path.get(i).getName()), "not adjacent: " + path);
         }
      }
   }

   private static String capture(Runnable run)
   {
      PrintStream out = System.out;
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Autoflush makes every print reach the buffer before it is read.
      System.setOut(new PrintStream(bytes, true));
      try
      {
         run.run();
      }
      finally
      {
         // System.out is restored even if the run throws, so later tests print normally.
         System.setOut(out);
      }
      return bytes.toString();
   }
}
