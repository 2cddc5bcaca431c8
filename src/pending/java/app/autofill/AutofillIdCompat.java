package app.autofill;

import android.view.autofill.AutofillId;

import androidx.annotation.O_2;
import androidx.annotation.RequiresApi;

/**
 * The id is held as Object and cast back in getAutofillId. The cast always holds because the only
 * constructor stores an AutofillId.
 */
public class AutofillIdCompat {
  private final Object autofillId;

  @RequiresApi(26)
  private AutofillIdCompat(@O_2 AutofillId autofillId) {
    this.autofillId = autofillId;
  }

  @RequiresApi(26)
  @O_2
  public static AutofillIdCompat wrap(@O_2 AutofillId autofillId) {
    return new AutofillIdCompat(autofillId);
  }

  @RequiresApi(26)
  @O_2
  public AutofillId getAutofillId() {
    return (AutofillId) autofillId;
  }
}
