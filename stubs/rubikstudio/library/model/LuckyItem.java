package rubikstudio.library.model;

/** Stand-in for the wheel library's segment: its text and its colour. */
public class LuckyItem {
    public String topText;
    public int color;
}
