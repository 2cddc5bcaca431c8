/*
 * View binding for an overlay layout merged into a caller-supplied parent: inflate adds the
 * layout's views to that parent, and bind finds the overlay, progress bar and image view under it,
 * failing if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropOverlayView;
import com.canhub.cropper.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropOverlayBinding implements ViewBinding {
   @NonNull
   private final View root;
   @NonNull
   public final CropOverlayView cropOverlayView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final ImageView imageView;

   private CropOverlayBinding(@NonNull View root, @NonNull CropOverlayView cropOverlayView, @NonNull ProgressBar progressBar, @NonNull ImageView imageView) {
      this.root = root;
      this.cropOverlayView = cropOverlayView;
      this.progressBar = progressBar;
      this.imageView = imageView;
   }

   @NonNull
   public static CropOverlayBinding bind(@NonNull View rootView) {
      // id holds the view id being looked up, so a missing view can be named in the error
      int id = R.id.a;
      CropOverlayView cropOverlayView = (CropOverlayView)ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order and stop at the first missing view, so id still names that view; if
      // the progress bar is missing, for example, id is R.id.b and the message names that
      // resource.
      if (cropOverlayView != null) {
         id = R.id.b;
         ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
         if (progressBar != null) {
            id = R.id.c;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
               return new CropOverlayBinding(rootView, cropOverlayView, progressBar, imageView);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CropOverlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // A null parent fails early with a NullPointerException naming parent.
      if (parent != null) {
         // Inflating with a non-null parent and no attach flag attaches the views to that parent,
         // which is why the parent itself becomes the binding root.
         inflater.inflate(R.layout.D, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }
}
