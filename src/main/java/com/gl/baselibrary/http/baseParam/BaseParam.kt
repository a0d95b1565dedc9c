/*
 * Declares an empty abstract class with no members, serving only as a common supertype.
 */
package com.gl.baselibrary.http.baseParam

abstract class BaseParam
