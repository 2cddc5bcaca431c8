/*
 * View binding for a layout whose root is itself the CropImageView, so root and cropImageView hold
 * the same object; inflate builds the view and bind wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.R;

import androidx.viewbinding.ViewBinding;

public final class CropImageViewBinding implements ViewBinding {
   @NonNull
   private final CropImageView root;
   @NonNull
   public final CropImageView cropImageView;

   private CropImageViewBinding(@NonNull CropImageView root, @NonNull CropImageView cropImageView) {
      this.root = root;
      this.cropImageView = cropImageView;
   }

   @NonNull
   public static CropImageViewBinding bind(@NonNull View rootView) {
      // A null root fails with a NullPointerException naming rootView, and a root that is not a
      // CropImageView fails at the cast.
      if (rootView != null) {
         CropImageView view = (CropImageView)rootView;
         return new CropImageViewBinding(view, view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so the inflated root itself comes back, then adds it to the
      // parent only when attachToParent is set.
      View view = inflater.inflate(R.layout.C, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public CropImageView getRoot() {
      return this.root;
   }
}
