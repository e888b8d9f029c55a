package bcs.mad;

/** The units of the Mad ad system. */
public final class Units
{
    public static final class FullScreen1
    {
        /** What a click-through of a full-screen ad hands on when it is clicked. */
        public static class State
        {
            public String clickData;
        }
    }
}
