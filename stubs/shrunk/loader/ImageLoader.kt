// Stands for the shrinker's name of Coil's ImageLoader (loader.ImageLoader).
package loader

typealias ImageLoader = coil.ImageLoader
