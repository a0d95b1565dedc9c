/*
 * Runs Google sign-in in two steps. getGoogleLoginIntent builds the sign-in screen Intent, and the
 * caller starts it and passes the returned data to handleSignInResult. That second step pulls the
 * account fields out and reports them through callbacks.
 */
package com.calnotia.chargingshow.manager

import android.content.Context
import android.content.Intent
import com.gl.baselibrary.ext.toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.calnotia.chargingshow.R

object LoginManager {

  fun getGoogleLoginIntent(context: Context): Intent {
    // 1.配置GoogleSignInOptions对象
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestEmail() // 邮箱
      .requestIdToken(context.getString(R.string.google_client_id))
      .build()

    // 2.构建一个GoogleSignInClient对象
    val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

    // 3.获取登录界面的Intent
    return mGoogleSignInClient.signInIntent
  }

  /**
   * finallyCallback runs exactly once on every path: a failed task, an empty id, or getResult
   * throwing. successCallback runs only for a non-empty id.
   */
  fun handleSignInResult(
    context: Context,
    data: Intent?,
    successCallback: (id: String, photo: String, name: String, email: String) -> Unit,
    finallyCallback: () -> Unit
  ) {
    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
    if (task.isSuccessful) {
      try {
        val account = task.getResult(ApiException::class.java)
        val id = account.id
        if (id.isNullOrEmpty()) {
          context.getString(R.string.user_login_fail).toast()
        } else {
          // A missing photo, name or email becomes an empty string, so the callback always
          // receives non-null values.
          val photo = account.photoUrl?.toString() ?: ""
          val name = account.displayName ?: ""
          val email = account.email ?: ""
          successCallback.invoke(id, photo, name, email)
        }
      } catch (e: ApiException) {
        context.getString(R.string.user_login_fail).toast()
      } finally {
        finallyCallback.invoke()
      }
    } else {
      finallyCallback.invoke()
    }
  }

}
