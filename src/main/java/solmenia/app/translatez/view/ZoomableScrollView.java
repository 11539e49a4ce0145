/*
 * A ScrollView with only the constructor that layout inflation calls.
 */
package solmenia.app.translatez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds the photo on the translate screen.
 */
public class ZoomableScrollView extends ScrollView {

  /**
   * The two-argument constructor is the one XML inflation uses.
   */
  public ZoomableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
