import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The <code>Crossover</code> class represents a program that reads in a file for the creation of a graph. The
 * Crossover algorithm is applied to the graph to build as long a path of vertices as it can find.
 */

public class Crossover
{
   /**
    * Prefix that readFile extends with the first line of the input file.
    */
   static String graphName = "COMP4060 Project: ";
   static int numVertices = 0;
   static ArrayList<Vertex> longestList = null;
   static int longListLength = 0;
   /**
    * Counts every vertex placed in longestList; each add below increments it exactly once.
    */
   static int numInList = 0;
   
   public static void main(String[] args)
   {
      Vertex[] vertexList;
      
      vertexList = readFile();
      // readFile has already reported why no graph could be read.
      if(vertexList == null)
      {
         System.exit(1);
      }
      System.out.println(graphName);
      printVertices(vertexList);
      addVertices(vertexList);
      
      //Done, print results and exit
      System.out.println("\nDone.");
      
   }
   
   /**
    * Builds a greedy path from vertex 1, then runs ten fixed rounds that each try one insertion
    * between neighbours and then extend from both ends.
    */
   public static void addVertices(Vertex vertexList[])
   {
      int i;
      
      //Build initial list
      longestList = findInitialList(vertexList);
      
      printStats(vertexList);
      
      for(i = 0; i< 10; i++)
      {
         addInRowVertex(vertexList);
         
         addToEnd(0, vertexList);
         
         addToEnd(longestList.size() - 1, vertexList);
      }
   
      printStats(vertexList);
   
   }
   
   public static void printStats(Vertex [] vertexList)
   {
      System.out.print("Current List: " + longestList);
      System.out.println("\nNum in list: " + numInList);
   
      listUnvisited(vertexList);
      System.out.println("\n");
   
   }
   
   public static void addInRowVertex(Vertex vertices[])
   {
      int i;
      int j;
      boolean addSatisfied = false;
      
      ArrayList vertex1Vertices;
      ArrayList vertex2Vertices;
      
      Vertex vertex1;
      Vertex vertex2;
      
      // The bound is re-read on each pass, so a vertex inserted here is also checked as part of
      // the next pair.
      for(i = 0; i < longestList.size() - 1; i++)
      {
         vertex1 = longestList.get(i);
         vertex2 = longestList.get(i+1);
         
         vertex1Vertices = vertex1.getAdjacentVertices();
         vertex2Vertices = vertex2.getAdjacentVertices();
         //Check vertex between i and i+1
         for(j = 0; j < vertex1Vertices.size(); j++)
         {
            // addSatisfied is never reset, so at most one vertex is inserted per call.
            if(addSatisfied == false)
            {
                  // A common unvisited neighbour of two consecutive vertices can sit between them
                  // and keep the path connected. Neighbours are boxed Integer vertex numbers, so
                  // contains compares them by value.
                  if(vertex2Vertices.contains(vertex1Vertices.get(j)) && vertices[(int)vertex1Vertices.get(j)].getVisited() == false)
                  {
                     longestList.add(i+1, vertices[(int)vertex1Vertices.get(j)]);
                     numInList ++;
                     vertices[(int)vertex1Vertices.get(j)].setVisited();
                     addSatisfied = true;
                  }
            }         
         }      
      }   
   
   }
   
   /**
    * Walks from the vertex at position, the first or the last of the list, adding each unvisited
    * neighbour it finds beyond that end: at index 0, so the previous addition shifts one place right,
    * or after the last vertex.
    */
   public static void addToEnd(int position, Vertex vertexList[])
   {
      Vertex currentVertex = longestList.get(position);
      ArrayList currentAdjacent = currentVertex.getAdjacentVertices();
   
      int i;
      boolean addSatisfied = false;
   
      do
      {
         for(i = 0; i < currentAdjacent.size(); i++)
         {
            if(addSatisfied == false && vertexList[(int)currentAdjacent.get(i)].getVisited() == false)
            {
               currentVertex = vertexList[(int)currentAdjacent.get(i)];
               longestList.add(position == 0 ? 0 : longestList.size(), vertexList[(int)currentAdjacent.get(i)]);
               numInList ++;
            
               vertexList[(int)currentAdjacent.get(i)].setVisited();
               addSatisfied = true;
            }
         }
      
         // The loop ends only through this break; resetting the flag keeps the while condition
         // true.
         if(addSatisfied == false)
         {
            break;
         }
         else
         {
            addSatisfied = false;
         }
         // The next step continues from the vertex just added.
         currentAdjacent = currentVertex.getAdjacentVertices();
      }
      while(addSatisfied != true);
   } 
   public static ArrayList<Vertex> findInitialList(Vertex vertexList[])
   {
      System.out.println("Building initial list");
      // The path always starts at vertex 1; index 0 holds no vertex.
      Vertex currentVertex = vertexList[1];
      vertexList[1].setVisited();        
      ArrayList adjacentVertices = currentVertex.getAdjacentVertices();
   
      int i;
      ArrayList<Vertex> longList = new ArrayList<Vertex>();
   
      longList.add(currentVertex);
      numInList ++;      
      boolean addSatisfied = false;
   
      // Greedy walk: the first unvisited neighbour in adjacency order is appended, and the walk
      // stops when the last vertex has none.
      do
      {
         for(i = 0; i < adjacentVertices.size(); i++)
         {
            if(addSatisfied == false && vertexList[(int)adjacentVertices.get(i)].getVisited() == false)
            {
               currentVertex = vertexList[(int)adjacentVertices.get(i)];
               longList.add(currentVertex);
               numInList ++;
            
               vertexList[(int)adjacentVertices.get(i)].setVisited();
               addSatisfied = true;
            }
         }
      
         if(addSatisfied == false)
         {
            break;
         }
         else
         {
            addSatisfied = false;
         }
      
         adjacentVertices = currentVertex.getAdjacentVertices();
      }
      while(addSatisfied != true);
   
      return longList;
   }
   
   public static void listUnvisited(Vertex[] vertexList)
   {
      int i;
      int count = 0;
   
      // Starts at 1 because index 0 of the array is empty.
      for(i = 1; i < vertexList.length; i++)
      {
         if(vertexList[i].getVisited() == false)
         {
            System.out.println("Unvisited: " + vertexList[i].getName());
            count ++;
         }
      
      }
      System.out.println("Num unvisited: " + count);
   
   }
   
   public static void printVertices(Vertex[] vertexList)
   {
      for(int i = 1; i < vertexList.length; i ++)
      {
         System.out.println(vertexList[i]);
      }
      System.out.println("\n");
   }
   
   
/* readFile() reads in the data file for processing. 
 *    @return the array of nodes created from the input file
 */
   
   public static Vertex[] readFile()
   {
      BufferedReader buffReader = null;
      FileReader fileReader = null;
      
      String inData = null;
      String mid7 = "Mid7.txt";
      String mid9 = "Mid9.txt";
      String nonHam24 = "NonHam24.txt";
      String thomassen = "Thomassen.txt";
      String fileName = thomassen;
      
      Vertex[] vertexList = null;
      
      //Read data in from input file
      try
      {
         //Open file for reading
         fileReader = new FileReader(fileName);
         buffReader = new BufferedReader(fileReader);
         
         //Set name of graph from file to be used in printing
         graphName = graphName + buffReader.readLine();
         
         numVertices = Integer.parseInt(buffReader.readLine());
         
         // One extra slot so that each vertex is stored at the index equal to its number.
         vertexList = new Vertex[numVertices + 1];
         
         //Initialize array of nodes, starting at 1
         for(int i = 1; i < numVertices + 1; i++)
         {
            vertexList[i] = new Vertex(i);   
         }
         
         // The file holds a name line, a vertex count, then one adjacency line per vertex.
         inData = buffReader.readLine().trim();
      
         while(inData != null)
         {
            // A blank line holds no vertex and is passed over.
            if(inData.isBlank())
            {
               inData = buffReader.readLine();
               continue;
            }
            String[] vertexVertices = inData.trim().split(" ");
            
            // Each data line starts with its vertex number negated; "-3 5 7" makes 3 adjacent to 5
            // and 7.
            int currentVertex = Integer.parseInt(vertexVertices[0]) * -1;
            
            //Start at position 1 to avoid singly tagged vertex value
            for(int i = 1; i < vertexVertices.length; i++)
            {
               int vertexToAdd = Integer.parseInt(vertexVertices[i].trim());
               vertexList[currentVertex].addVertex(vertexToAdd);
               // Each edge is recorded in both directions, so a pair listed on both vertices'
               // lines appears twice in each list.
               vertexList[vertexToAdd].addVertex(currentVertex);
            }
            inData = buffReader.readLine();
         }
         
      } catch (FileNotFoundException ex) {
         System.out.println("File " + fileName + " not found.");
         
      } catch (IOException ex) {
         System.out.println("IOException occurred.");
         
      } finally {
         try
         {
            if(buffReader != null)
            {
               buffReader.close();
            } 
         } catch (IOException ex) {
            System.out.println("IOException occurred.");
         }
      }                  
      // After a read failure the message is printed and the array built so far, or null if none
      // was built, is returned.
      return vertexList;
   }
}
