package callbacks

/** Marks the screen that hosts the image pager (GalleryActivity). */
interface ImageViewerCallback
