package com.pelnorex.xiaoyao.Bean;

import java.util.List;

/**
 * Reply of uploadPicture.do: {"resultFlag":1,"imgUrls":["https://..."]}. resultFlag 1 means the
 * upload succeeded.
 */
public class UploadFileBean {

	private int resultFlag;
	private List<String> imgUrls;

	public int getResultFlag() {
		return resultFlag;
	}

	public List<String> getImgUrls() {
		return imgUrls;
	}
}
