/*
 * Starts or resumes coroutines through their interceptor, resuming with Unit so the body begins on
 * its context's dispatcher. Any failure while starting is delivered to the completion continuation
 * and then rethrown to the caller.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineStarter {
   // Resumes the continuation with the failure, then rethrows it.
   private static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
      try {
         Result.Companion companion = Result.Companion;
         continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
         // This throw lands in the catch below, which rethrows the same Throwable through rethrow
         // so a checked exception needs no throws clause.
         throw exception;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Runs the block and routes any Throwable through resumeWithException, so the continuation is
    * failed and the error still propagates.
    */
   private static final void invokeSafely(Continuation<?> continuation, Function0<Unit> block) {
      try {
         block.invoke();
      } catch (Throwable exception) {
         resumeWithException(continuation, exception);
      }

   }

   public static final void resumeWithUnit(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
      } catch (Throwable exception) {
         resumeWithException(completion, exception);
      }

   }

   @InternalCoroutinesApi
   public static final <T> void startCoroutineCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> fatalCompletion) {
      try {
         // Creates the coroutine from block with fatalCompletion as its completion but does not
         // run it; resuming the intercepted continuation with Unit is what starts it.
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, fatalCompletion));
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
      } catch (Throwable exception) {
         resumeWithException(fatalCompletion, exception);
      }

   }

   public static final <R, T> void startCoroutineCancellableWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> fatalCompletion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, fatalCompletion));
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.constructor_impl(Unit.INSTANCE), onCancellation);
      } catch (Throwable exception) {
         resumeWithException(fatalCompletion, exception);
      }

   }

   public static void startCoroutineCancellableWithReceiver$default(Function2 block, Object receiver, Continuation fatalCompletion, Function1 onCancellation, int mask, Object marker) {
      // Bit 4 of mask means the caller left onCancellation out, so mask 4 turns any passed value
      // into null while mask 0 keeps it.
      if ((mask & 4) != 0) {
         onCancellation = null;
      }

      startCoroutineCancellableWithReceiver(block, receiver, fatalCompletion, onCancellation);
   }

   /**
    * The cast to T is erased, so this throws the original Throwable unchanged while the compiler
    * treats it as unchecked; the RuntimeException return type lets callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
