/*
 * A callback that, when run, tells the given ScreenController to show its screen 0.
 */
package unnamed;

final class ResetCallback implements Callback {
    private final ScreenController screen;

    ResetCallback( ScreenController screen ) {
        this.screen = screen;
    }
    public final void execute() {
		// display the screen with id 0
		screen.show( 0 );
    }

}
