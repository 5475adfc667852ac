/*
 * Serializable bean for a chat group (zone) as shown on screen. It carries the creator, the
 * related order, project manager ids, members, counts and times. Equality looks only at zoneId, so
 * two beans for the same zone match whatever their other fields hold. Apart from equals, the class
 * has no logic, only accessors.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ChatGroupBean implements Serializable {
    private long zoneId;
    private long pmUserId;
    /**
     * Starts true on every new instance, unlike the other fields. Since the class has a
     * no-argument constructor, Gson keeps this default when the JSON lacks the key.
     */
    private boolean isClick = true;
    private long orderId;
    private String zoneName;
    private String description;
    private String partakeType;
    private long creatorId;
    private String createPerName;
    /**
     * Separate from zoneId and ignored by equals.
     */
    private long id;
    private String createPerAccountType;
    private Date createTime;
    private int memberNum;
    private String visible;
    private String creatorPic;
    private int topicNum;
    private Date lastTime;
    /**
     * Stores the list reference passed in, so later changes the caller makes to that list show
     * here.
     */
    private List<ChatGroupMemberBean> memberList;
    private String orderBrief;
    private long pmId;//项目经理id
    private String yTeamId;//云信群id

    public ChatGroupBean() {
    }

    /**
     * Sets fifteen fields. id, pmUserId, pmId, orderBrief and yTeamId keep their defaults, and
     * isClick stays true.
     */
    public ChatGroupBean(long zoneId, long orderId, String zoneName, String description, String partakeType, long creatorId, String createPerName, String createPerAccountType, Date createTime, int memberNum, String visible, String creatorPic, int topicNum, Date lastTime, List<ChatGroupMemberBean> memberList) {
        this.zoneId = zoneId;
        this.orderId = orderId;
        this.zoneName = zoneName;
        this.description = description;
        this.partakeType = partakeType;
        this.creatorId = creatorId;
        this.createPerName = createPerName;
        this.createPerAccountType = createPerAccountType;
        this.createTime = createTime;
        this.memberNum = memberNum;
        this.visible = visible;
        this.creatorPic = creatorPic;
        this.topicNum = topicNum;
        this.lastTime = lastTime;
        this.memberList = memberList;
    }

    /**
     * The accessors follow bean naming for a boolean property called click, so bean tools see
     * "click" and not "isClick".
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public long getPmUserId() {
        return pmUserId;
    }

    public void setPmUserId(long pmUserId) {
        this.pmUserId = pmUserId;
    }

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartakeType() {
        return partakeType;
    }

    public void setPartakeType(String partakeType) {
        this.partakeType = partakeType;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatePerName() {
        return createPerName;
    }

    public void setCreatePerName(String createPerName) {
        this.createPerName = createPerName;
    }

    public String getCreatePerAccountType() {
        return createPerAccountType;
    }

    public void setCreatePerAccountType(String createPerAccountType) {
        this.createPerAccountType = createPerAccountType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getCreatorPic() {
        return creatorPic;
    }

    public void setCreatorPic(String creatorPic) {
        this.creatorPic = creatorPic;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public List<ChatGroupMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ChatGroupMemberBean> memberList) {
        this.memberList = memberList;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public long getPmId() {
        return pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    /**
     * Named getyTeamId so bean tools derive the property name yTeamId, matching the field.
     */
    public String getyTeamId() {
        return yTeamId;
    }

    public void setyTeamId(String yTeamId) {
        this.yTeamId = yTeamId;
    }

    /**
     * Compares zoneId alone. For example, two beans with zoneId 7 but different zoneName values
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatGroupBean) {
            ChatGroupBean bean = (ChatGroupBean) obj;
            return bean.zoneId == zoneId;
        }
        // Reached for null or any non-ChatGroupBean. Object.equals then gives false, since such an
        // argument can never be this object.
        return super.equals(obj);
    }
}
