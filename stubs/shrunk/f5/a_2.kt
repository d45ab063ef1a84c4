// Stands for the shrinker's name of androidx.viewbinding's ViewBinding (f5.a_2).
package f5

typealias a_2 = androidx.viewbinding.ViewBinding
