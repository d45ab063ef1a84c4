// Stands for the shrinker's name of kotlinx-coroutines' JobImpl (yg.d2_2): a job with an optional parent.
package yg

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

typealias d2_2 = CompletableJob
fun d2_2(parent: Job?): d2_2 = Job(parent)
