/*
 * Answers both CredentialManager calls on API 34 and above with an error. The error goes to the
 * caller's callback through the caller's executor. The request and the cancellation signal are
 * never read.
 */
package host

import android.content.Context
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's credential service (android.credentials.CredentialManager) under Robolectric, the app's
 * host here; the sign-in service is not rebuilt. It declines to save a password and finds no saved one, as a device
 * whose user declines does. Robolectric takes it from robolectric.properties (shadows=).
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class DecliningCredentialService {
    /**
     * Always fails with TYPE_USER_CANCELED, so any password save is refused the way it is when a
     * user taps cancel.
     */
    @Implementation
    fun createCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
                         executor: Executor, callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>) =
        executor.execute { callback.onError(CreateCredentialException(CreateCredentialException.TYPE_USER_CANCELED)) }

    /**
     * Always fails with TYPE_NO_CREDENTIAL, so every sign-in lookup takes the path where no saved
     * password exists.
     */
    @Implementation
    fun getCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
                      executor: Executor, callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) =
        executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL)) }
}
