import java.util.ArrayList;

/**
 * The <code>Vertex</code> class represents a Vertex/node object that holds an adjacency list, name, and
 * visit status.
 */

public class Vertex
{
   //Set true if the vertex has been visited
   private boolean visited;

   //Arraylist to hold adjacent vertices   
   private ArrayList adjacentVertices;
   
   //Denotes the node's name as assigned by the file
   private int name;
   
/* Vertex() is the constructor for the Vertex class
 *    @param name of the vertex
 */
   public Vertex(int vertexName)
   {
      name = vertexName;
      visited = false;
      // Holds neighbour vertex numbers as boxed Integers; callers cast the elements back to int.
      adjacentVertices = new ArrayList();         
   }
   
/* getVisited() returns the vertex's visit status
 *    @return true if the vertex has been visited
 */
   public boolean getVisited()
   {
      return visited;
   }
   
/* setVisited() sets the vertex's visited flag to true
 */
   public void setVisited()
   {
      // Once set, only setUnvisited clears the flag.
      visited = true;
   }
   
/* setUnvisited() sets the vertex's visited flag to false
 */
   public void setUnvisited()
   {
      visited = false;
   }
   
/* getName() returns the name of the vertex
 *    @return the vertex's name
 */
   public int getName()
   {
      return name;
   }
   
/* getAdjacentVertices() returns the arraylist of ajacent vertices
 *    @return the arraylist of adjacent vertices
 */
   public ArrayList getAdjacentVertices()
   {
      // Returns the list itself, so changes a caller makes are seen by this vertex.
      return adjacentVertices;
   }
   
/* addVertex() adds a new vertex to the node's arraylist of adjacent vertices
 *    @param the vertex to be added
 */
   public void addVertex(int newVertex)
   {
      // No duplicate check; adding the same number twice stores it twice.
      adjacentVertices.add(newVertex);
   } 

/* toString() returns the name of the vertex and its array list of adjacent vertices
 *    @return the vertex's name and array list of adjacent vertices
 */
   @Override
   public String toString()
   {
      // Used when printing the path and the vertex list, e.g. "3 [5, 7]".
      return name + " " + adjacentVertices;
   }
}
