// Stands for the shrinker's name of Coil's NullRequestDataException (request.NullDataException).
package request

typealias NullDataException = coil.request.NullRequestDataException
