/*
 * A throwable carrying an optional status code and error message, both mutable.
 */
package com.gl.baselibrary.http.exception

class ApiException : Throwable {

    var errorMessage: String? = null
    var status: Int? = null


    constructor(status: Int?, errorMessage: String?) {
        this.status = status
        this.errorMessage = errorMessage
    }

    constructor()

}
