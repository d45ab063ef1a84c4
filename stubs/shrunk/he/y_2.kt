// Stands for the shrinker's name of Kotlin's Ref.ObjectRef (he.y_2), whose `l` is its element.
package he

import kotlin.jvm.internal.Ref

typealias y_2<T> = Ref.ObjectRef<T>
var <T> Ref.ObjectRef<T>.l: T
    get() = element
    set(value) { element = value }
