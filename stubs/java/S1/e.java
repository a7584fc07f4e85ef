/* Stand-in for Room RoomSQLiteQuery (a library internal that the shrinker merged into the app under this name). */
package S1;

public class e {
    public String w;
    public int[] y;
    public long[] z;
    public double[] A;
    public String[] B;
    public byte[][] C;
}
