/*
 * Holds one user's profile as public string fields, with no logic of its own: account details,
 * body measures, location levels, introduction text and a rejection reason. familyUsers nests
 * further UserInfo objects, so one instance can carry a list of related users.
 */
package pelravex.com.huanzhe.moudleaccount;

import java.util.List;

public class UserInfo {
    public String userID;
    public String userHeadPic;
    public String userPhone;
    public String userNickName;
    public String userSex;
    public String userDept;
    public String userHospitall;
    public String emchatID;
    public String userPassword;
    public String userCreatTime;
    public String userBirthday;
    public String userHeight;
    public String userWeight;
    public String disease;
    public String physiologicalStatus;

    public String userType;

    public String userProfessionalTitle;

    public String bindStatus;

    public String userCallOutTime;

    public String isDoctor;

    public String identityCard;
    public String province;
    public String city;
    public String county;
    public String town;
    public String village;
    public String docIntroduce;
    public String docSkilled;

    public String extraInfo;
    public String familyEmchatID;
    public List<UserInfo> familyUsers;

    public String rejectReason;

}
