/*
 * Declares no members of its own, so implementing it means implementing PageViewCallbacks.
 */
package app.pagelist

interface PageViewListener : PageViewCallbacks
