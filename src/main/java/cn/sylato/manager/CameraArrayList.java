/*
 * A raw ArrayList subclass that adds no members of its own.
 */
package cn.sylato.manager;

import java.util.ArrayList;

class CameraArrayList extends ArrayList{
	
}
