/*
 * Pairs building an Intent from an input with parsing a result code and Intent into an output;
 * synchronous results default to null.
 */
package app.result

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
  abstract fun createIntent(context: Context, input: I): Intent

  abstract fun parseResult(resultCode: Int, intent: Intent?): O

  open fun getSynchronousResult(
    context: Context,
    input: I
  ): SynchronousResult<O>? = null

  class SynchronousResult<T>(val value: T)
}
