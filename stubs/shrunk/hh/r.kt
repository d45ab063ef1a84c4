// Stands for the shrinker's names of OkHttp's HttpUrl (hh.r) and its url text (i).
package hh

typealias r = okhttp3.HttpUrl
val r.i: String get() = toString()
