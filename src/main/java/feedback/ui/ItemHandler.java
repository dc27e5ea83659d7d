/*
 * Receives a selected index and, separately, a loaded list of bitmaps.
 */
package feedback.ui;

import java.util.ArrayList;

public interface ItemHandler {
   void onIndexSelected(int index);

   void onItemsLoaded(ArrayList<android.graphics.Bitmap> items);
}
