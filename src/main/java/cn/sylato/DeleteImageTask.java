/*
 * Deletes the image at a stored grid position through the gallery activity's image adapter,
 * reached through the listener chain.
 */
package cn.sylato;

class DeleteImageTask implements Runnable {
	final DeleteConfirmListener parent;
	private final int position;
	
	DeleteImageTask(final DeleteConfirmListener parent,final int position) {
		this.parent = parent;
		this.position = position;
	}
	
	public void run() {
		parent.parent.activity.imageAdapter.deleteImageAtPosition(position);
	}
}
