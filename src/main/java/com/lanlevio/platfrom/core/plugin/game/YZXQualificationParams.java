/*
 * Models a game's legal and publishing details, parsed from JSON with Gson. The SerializedName
 * annotations bind snake_case keys to the fields, and the nested YZXQualificationInfo holds the
 * registration data. The outer object carries the privacy and user agreement links plus that
 * nested record. The outer toString includes the inner one's toString.
 */
package com.lanlevio.platfrom.core.plugin.game;

import com.google.gson.annotations.SerializedName;

public class YZXQualificationParams {

  /**
   * The JSON key must be exactly "privary_url" as written; a key spelled any other way leaves
   * privacyUrl null.
   */
  @SerializedName("privary_url")
  private String privacyUrl = null; // 隐私协议链接
  @SerializedName("service_url")
  private String userServiceUrl = null; // 用户协议链接
  @SerializedName("qualification")
  private YZXQualificationInfo qualification;

  /**
   * Starts with an empty nested record, so getQualification returns a non-null object unless JSON
   * data or a setter replaces it.
   */
  public YZXQualificationParams(){
    qualification = new YZXQualificationInfo();
  }

  /**
   * Stores the arguments as given; a null qualification here makes getQualification return null.
   */
  public YZXQualificationParams(String privacyUrl, String userServiceUrl, YZXQualificationInfo qualification) {
    this.privacyUrl = privacyUrl;
    this.userServiceUrl = userServiceUrl;
    this.qualification = qualification;
  }

  public String getPrivacyUrl() {
    return privacyUrl;
  }

  public YZXQualificationInfo getQualification() {
    return qualification;
  }

  public String getUserServiceUrl() {
    return userServiceUrl;
  }

  public void setPrivacyUrl(String privacyUrl) {
    this.privacyUrl = privacyUrl;
  }

  public void setQualification(YZXQualificationInfo qualification) {
    this.qualification = qualification;
  }

  public void setUserServiceUrl(String userServiceUrl) {
    this.userServiceUrl = userServiceUrl;
  }

  @Override
  public String toString() {
    return "YZXQualificationParams{" +
      "privacyUrl='" + privacyUrl + '\'' +
      ", userServiceUrl='" + userServiceUrl + '\'' +
      ", qualification=" + qualification +
      '}';
  }

  /**
   * A static nested class, so it can be created without an outer instance; every field defaults to
   * an empty string.
   */
  public static class YZXQualificationInfo{

    @SerializedName("copyright_owner")
    private String copyrightOwner = ""; // 版权所有者
    @SerializedName("copyright_software")
    private String copyrightSoftware = "";// 软件登记证书编号
    @SerializedName("publish_unit")
    private String publishUnit = ""; // 出版单位
    @SerializedName("operation_unit")
    private String operationUnit = ""; // 运营单位

    /**
     * license and isbn carry no annotation, so Gson matches them to JSON keys with the same names
     * as the fields.
     */
    private String license = ""; // 审批文号
    private String isbn = ""; // 出版物号码

    /**
     * An instance created through this constructor keeps the empty-string defaults in every field.
     */
    public YZXQualificationInfo(){

    }

    public YZXQualificationInfo(String copyrightOwner, String copyrightSoftware, String publishUnit, String operationUnit, String license, String isbn) {
      this.copyrightOwner = copyrightOwner;
      this.copyrightSoftware = copyrightSoftware;
      this.publishUnit = publishUnit;
      this.operationUnit = operationUnit;
      this.license = license;
      this.isbn = isbn;
    }

    public String getCopyrightOwner() {
      return copyrightOwner;
    }

    public String getCopyrightSoftware() {
      return copyrightSoftware;
    }

    public String getIsbn() {
      return isbn;
    }

    public String getLicense() {
      return license;
    }

    public String getOperationUnit() {
      return operationUnit;
    }

    public String getPublishUnit() {
      return publishUnit;
    }

    public void setCopyrightOwner(String copyrightOwner) {
      this.copyrightOwner = copyrightOwner;
    }

    public void setCopyrightSoftware(String copyrightSoftware) {
      this.copyrightSoftware = copyrightSoftware;
    }

    public void setIsbn(String isbn) {
      this.isbn = isbn;
    }

    public void setLicense(String license) {
      this.license = license;
    }

    public void setOperationUnit(String operationUnit) {
      this.operationUnit = operationUnit;
    }

    public void setPublishUnit(String publishUnit) {
      this.publishUnit = publishUnit;
    }

    @Override
    public String toString() {
      return "YZXQualificationInfo{" +
        "copyrightOwner='" + copyrightOwner + '\'' +
        ", copyrightSoftware='" + copyrightSoftware + '\'' +
        ", publishUnit='" + publishUnit + '\'' +
        ", operationUnit='" + operationUnit + '\'' +
        ", license='" + license + '\'' +
        ", isbn='" + isbn + '\'' +
        '}';
    }
  }
}
