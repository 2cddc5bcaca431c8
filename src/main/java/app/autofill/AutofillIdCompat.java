/*
 * Wraps an Android AutofillId so it can be held and passed around. getAutofillId unwraps it, and
 * both the wrapping and the unwrapping require API 26.
 */
package app.autofill;

import android.view.autofill.AutofillId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class AutofillIdCompat {
  /**
   * Typed as Object so the field declaration does not name AutofillId; getAutofillId casts it back
   * to AutofillId.
   */
  private final Object autofillId;

  @RequiresApi(26)
  private AutofillIdCompat(@NonNull AutofillId autofillId) {
    this.autofillId = autofillId;
  }

  @RequiresApi(26)
  @NonNull
  public static AutofillIdCompat wrap(@NonNull AutofillId autofillId) {
    return new AutofillIdCompat(autofillId);
  }

  @RequiresApi(26)
  @NonNull
  public AutofillId getAutofillId() {
    return (AutofillId) autofillId;
  }
}
