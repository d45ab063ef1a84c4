// Stands for the shrinker's name of the maker's view library's link of a category chip (d8.b_2: a its id, b its
// name); the project's copy is the detail screen's MenuItem, which it fills with each category.
package d8

import app.sort.MenuItem

typealias b_2 = MenuItem
val MenuItem.a: String? get() = id
val MenuItem.b: String? get() = getName()
