package d.a.d;

/** Stand-in for the wheel library's segment (minified name): its text a and its colour d. */
public class a_2 {
    public String a;
    public int d;
}
