// Stands for the shrinker's name of Color's companion Transparent where source reads it as a Color (`Color.g`;
// k1 holds the packed form).
package androidx.compose.ui.graphics

val Color.Companion.g: Color get() = Transparent
