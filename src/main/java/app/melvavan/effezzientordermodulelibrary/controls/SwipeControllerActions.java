package app.melvavan.effezzientordermodulelibrary.controls;

/**
 * Told which row's side button was tapped. position is the row's adapter position.
 */
public interface SwipeControllerActions {
    void onRightClicked(int position);
}
