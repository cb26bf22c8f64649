/*
 * Groups images under one bucket name. Nothing keeps count in step with the size of imageList.
 */
package cn.galnerel.happyhelp.bean;

import java.util.List;

/**
 * for image choose 
 * 
 * */

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageInfoBean> imageList;
}
