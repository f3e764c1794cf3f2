/*
 * Keeps one AuthState cached in memory and stored as JSON in SharedPreferences under a key that
 * subclasses supply. current() reads the stored state on first use and caches it. replace() writes
 * either the given state or the cached one, then caches it. updateAfterTokenResponse() changes the
 * cached state in place and stores it again. Reads and writes run on the IO dispatcher behind a
 * Mutex, and mPrefs must be assigned before any of these calls.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local

import android.content.SharedPreferences
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * Manages the [AuthState], persisting it in [SharedPreferences] and keeping an in-memory cache.
 */
abstract class AuthStateManager {

  abstract fun getTag(): String

  abstract fun getStoreName(): String

  abstract fun getKeyAuthState(): String

  /**
   * Being lateinit, any read, write or clear before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mPrefs: SharedPreferences

  private val mPrefsLock = Mutex()

  private val mCurrentAuthState: AtomicReference<AuthState?>

  init {
    mCurrentAuthState = AtomicReference()
  }

  suspend fun current(): AuthState =
    withContext(Dispatchers.IO) {
      if (mCurrentAuthState.get() != null) {
        return@withContext mCurrentAuthState.get()!!
      }
      val storedAuthState = readState()
      // compareAndSet keeps a state another caller cached first, and reading back afterwards makes
      // both callers return the same instance.
      mCurrentAuthState.compareAndSet(null, storedAuthState)
      mCurrentAuthState.get()!!
    }

  suspend fun replace(state: AuthState? = null): AuthState =
    withContext(Dispatchers.IO) {
      // With no argument, the state already in memory is written back to storage.
      val stateToSave = state ?: current()
      writeState(stateToSave)
      mCurrentAuthState.set(stateToSave)
      stateToSave
    }

  suspend fun updateAfterTokenResponse(
    response: TokenResponse?,
    ex: AuthorizationException?
  ): AuthState {
    val current = current()
    // The update changes the cached instance itself, so replace() with no argument then stores
    // those changes.
    current.update(response, ex)
    return replace()
  }

  suspend fun updateAuthStateWithException() {
    updateAfterTokenResponse(
      null,
      AuthorizationException.TokenRequestErrors.INVALID_REQUEST
    )
  }

  open fun clearAuthState(){
    // This empties the whole store, not only the auth-state key.
    mPrefs.edit().clear().apply()
  }

  private suspend fun readState(): AuthState =
    withContext(Dispatchers.IO) {
      mPrefsLock.withLock() {
        val currentState = mPrefs.getString(getKeyAuthState(), null)
        // A missing or unreadable entry becomes a new empty AuthState, so current() never gets
        // null from here.
        if (currentState == null) {
          AuthState()
        } else {
          try {
            AuthState.jsonDeserialize(currentState)
          } catch (ex: JSONException) {
            LogCat.d(getTag(), "Failed to deserialize stored auth state - discarding")
            AuthState()
          }
        }
      }
    }

  private suspend fun writeState(state: AuthState?) {
    withContext(Dispatchers.IO) {
      mPrefsLock.withLock() {
        val prefsEditor: SharedPreferences.Editor = mPrefs.edit()
        if (state == null) {
          prefsEditor.remove(getKeyAuthState())
        } else {
          prefsEditor.putString(getKeyAuthState(), state.jsonSerializeString())
        }
        // apply() queues the disk write in the background and does not report failure.
        prefsEditor.apply()
      }
    }
  }
}
