package com.calnotia.chargingshow.http.downloadx

/**
 * The state of a DownloadTask: None before the first start, Waiting once started, Downloading
 * while bytes arrive, Stopped after stop() (start() resumes), and the final Succeed or Failed.
 */
sealed class State {
    object None : State()
    object Waiting : State()
    object Downloading : State()
    object Stopped : State()
    object Failed : State()
    object Succeed : State()
}
