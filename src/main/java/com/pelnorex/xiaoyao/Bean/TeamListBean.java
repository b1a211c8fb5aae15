package com.pelnorex.xiaoyao.Bean;

import java.util.List;

/**
 * Reply of showtuandui.do: {"list":[Team]}, the members of the user's group. Team keys: name,
 * img, phone, qq, sex (true = 男), email, position, groupname, useraname, allpower.
 */
public class TeamListBean {

	private List<Team> list;

	public List<Team> getList() {
		return list;
	}

	public class Team {
		private String name;
		private String img;
		private String phone;
		private String qq;
		private boolean sex;
		private String email;
		private String position;
		private String groupname;
		private String useraname;
		private String allpower;

		public String getName() {
			return name;
		}

		public String getImg() {
			return img;
		}

		public String getPhone() {
			return phone;
		}

		public String getQq() {
			return qq;
		}

		public boolean isSex() {
			return sex;
		}

		public String getEmail() {
			return email;
		}

		public String getPosition() {
			return position;
		}

		public String getGroupname() {
			return groupname;
		}

		public String getUseraname() {
			return useraname;
		}

		public String getAllpower() {
			return allpower;
		}
	}
}
