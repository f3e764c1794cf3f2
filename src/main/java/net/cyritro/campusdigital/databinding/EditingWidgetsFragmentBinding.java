package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.editingWidgets.EditingWidgetsRecyclerView;

/**
 * Binding for R.layout.editing_widgets_fragment: edit and cancel buttons, progress, and the widget list to reorder.
 */
public final class EditingWidgetsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editingWidgetsFragmentBtCancel;

  @NonNull
  public final Button editingWidgetsFragmentBtEdit;

  @NonNull
  public final ProgressBar editingWidgetsFragmentProgressbar;

  @NonNull
  public final EditingWidgetsRecyclerView editingWidgetsFragmentRecyclerview;

  private EditingWidgetsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button editingWidgetsFragmentBtCancel, @NonNull Button editingWidgetsFragmentBtEdit, @NonNull ProgressBar editingWidgetsFragmentProgressbar, @NonNull EditingWidgetsRecyclerView editingWidgetsFragmentRecyclerview) {
    this.rootView = rootView;
    this.editingWidgetsFragmentBtCancel = editingWidgetsFragmentBtCancel;
    this.editingWidgetsFragmentBtEdit = editingWidgetsFragmentBtEdit;
    this.editingWidgetsFragmentProgressbar = editingWidgetsFragmentProgressbar;
    this.editingWidgetsFragmentRecyclerview = editingWidgetsFragmentRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editing_widgets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingWidgetsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editing_widgets_fragment_bt_cancel;
      Button editingWidgetsFragmentBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentBtCancel == null) {
        break missingId;
      }

      id = R.id.editing_widgets_fragment_bt_edit;
      Button editingWidgetsFragmentBtEdit = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentBtEdit == null) {
        break missingId;
      }

      id = R.id.editing_widgets_fragment_progressbar;
      ProgressBar editingWidgetsFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.editing_widgets_fragment_recyclerview;
      EditingWidgetsRecyclerView editingWidgetsFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentRecyclerview == null) {
        break missingId;
      }

      return new EditingWidgetsFragmentBinding((ConstraintLayout) rootView, editingWidgetsFragmentBtCancel, editingWidgetsFragmentBtEdit, editingWidgetsFragmentProgressbar, editingWidgetsFragmentRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
