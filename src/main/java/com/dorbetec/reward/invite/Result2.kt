/*
 * Holds a typed outcome: either a success value or a failure code with its message.
 */
package com.dorbetec.reward.invite

sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>()
    data class Failure(val code: Int, val msg: String) : Result2<Nothing>()
}
