/*
 * Binds the six shared views of PhotoDetailBaseActivity from the given root view, after the super
 * call has bound the fields of BaseActivity_ViewBinding. Each lookup throws if its id is missing
 * from the layout or holds a view of another type, and the error message names the field.
 */
package solmenia.app.translatez.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import solmenia.app.translatez.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PhotoDetailBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Keeps the activity that this binding filled in.
   */
  private PhotoDetailBaseActivity activity;

  public PhotoDetailBaseActivity_ViewBinding(PhotoDetailBaseActivity activity, View view) {
    super(activity, view);

    this.activity = activity;
    activity.topToolbarLayout = Utils.findRequiredViewAsType(view, R.id.top_toolbar_layout, "field 'topToolbarLayout'", RelativeLayout.class);
    activity.starButton = Utils.findRequiredViewAsType(view, R.id.button_star, "field 'starButton'", ImageButton.class);

    activity.contentLayout = Utils.findRequiredViewAsType(view, R.id.layout_content, "field 'contentLayout'", FrameLayout.class);
    activity.textLayout = Utils.findRequiredViewAsType(view, R.id.layout_text, "field 'textLayout'", FrameLayout.class);

    activity.segmentedLayout = Utils.findRequiredViewAsType(view, R.id.segmented_layout, "field 'segmentedLayout'", RelativeLayout.class);
    activity.segmentedGroup = Utils.findRequiredViewAsType(view, R.id.segmented_group, "field 'segmentedGroup'", SegmentedGroup.class);
  }
}
