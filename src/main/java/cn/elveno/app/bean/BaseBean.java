/*
 * Common parent of the beans; every subclass becomes Serializable through this inheritance.
 */
package cn.elveno.app.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
}
