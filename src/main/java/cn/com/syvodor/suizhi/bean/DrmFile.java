/*
 * Holds the data for one track inside a classical collection: identifiers, file details, the local
 * path, two key strings, validity time strings, two boolean flags and preview settings. It is
 * filled through the no-argument constructor and setters, or rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order with the same types,
 * and CREATOR links the constructor to Android's unparceling. Comparison uses only fileRank,
 * parsed as an integer.
 */
package cn.com.syvodor.suizhi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 类DrmFile.java的实现描述：古典乐集下面具体的歌曲bean
 */
public class DrmFile implements Parcelable,Comparable<DrmFile>{
    private String fileId; // 文件ID
    private String lyricId;  //歌词ID
    private String fileName;  // 文件名称
    private String fileFormat; // 文件格式
    /**
     * Stored as a long, so it is written with writeLong and read with readLong; the two must stay
     * paired.
     */
    private long fileSize; // 文件大小
    private String filePath;  // 文件本地路径，解压后
    private String privateKey; // 私钥
    private String publicKey; // 公钥
    private String validityTime; // 开始时间戳
    private String endDatetime; // 有效时间
    /**
     * This flag and the next are parcelled as single bytes, 1 for true and 0 for false.
     */
    private boolean checkOpen;  // 时间有效校验
    private boolean inEffective; // 产品未失效
    private String assetId; // 资产ID
    private String myProductId; // 唯一ID
    private String productUrl; // 产品封面
    private String collectionId; // 集合ID
    private String haveItemPreview; // 是否有整首试听[false,true]
    private String itemPreviewType; // 试听类型[页,秒]
    private String previewTotalPages; // 试听总页数
    private String previewPageRatio; // 试听比例
    private String musicPreview_id;
    /**
     * The empty default applies only to objects built with the no-argument constructor; the Parcel
     * constructor assigns whatever readString returns, which is null if null was written.
     */
    private String itemId = ""; // 音乐ID，这是单首音乐的ID，用于筛选本地音乐使用
    /**
     * Kept as a string although it is ordered numerically in compareTo, so values such as "10" and
     * "9" sort as 10 after 9 rather than by text.
     */
    private String fileRank; // 文件序号

    /**
     * These getters and the setters below read and write the fields directly, with no validation
     * or conversion of the string values.
     */
    public String getAssetId() {
        return assetId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileRank() {
        return fileRank;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getHaveItemPreview() {
        return haveItemPreview;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemPreviewType() {
        return itemPreviewType;
    }

    public String getLyricId() {
        return lyricId;
    }

    public String getMusicPreview_id() {
        return musicPreview_id;
    }

    public String getMyProductId() {
        return myProductId;
    }

    public String getPreviewPageRatio() {
        return previewPageRatio;
    }

    public String getPreviewTotalPages() {
        return previewTotalPages;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public boolean isCheckOpen() {
        return checkOpen;
    }

    public boolean isInEffective() {
        return inEffective;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setCheckOpen(boolean checkOpen) {
        this.checkOpen = checkOpen;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileRank(String fileRank) {
        this.fileRank = fileRank;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHaveItemPreview(String haveItemPreview) {
        this.haveItemPreview = haveItemPreview;
    }

    public void setInEffective(boolean inEffective) {
        this.inEffective = inEffective;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemPreviewType(String itemPreviewType) {
        this.itemPreviewType = itemPreviewType;
    }

    public void setLyricId(String lyricId) {
        this.lyricId = lyricId;
    }

    public void setMusicPreview_id(String musicPreview_id) {
        this.musicPreview_id = musicPreview_id;
    }

    public void setMyProductId(String myProductId) {
        this.myProductId = myProductId;
    }

    public void setPreviewPageRatio(String previewPageRatio) {
        this.previewPageRatio = previewPageRatio;
    }

    public void setPreviewTotalPages(String previewTotalPages) {
        this.previewTotalPages = previewTotalPages;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    @Override
    public String toString() {
        return "DrmFile{" +
            "fileId='" + fileId + '\'' +
            ", lyricId='" + lyricId + '\'' +
            ", fileName='" + fileName + '\'' +
            ", fileFormat='" + fileFormat + '\'' +
            ", fileSize=" + fileSize +
            ", filePath='" + filePath + '\'' +
            ", privateKey='" + privateKey + '\'' +
            ", publicKey='" + publicKey + '\'' +
            ", validityTime='" + validityTime + '\'' +
            ", endDatetime='" + endDatetime + '\'' +
            ", checkOpen=" + checkOpen +
            ", inEffective=" + inEffective +
            ", assetId='" + assetId + '\'' +
            ", myProductId='" + myProductId + '\'' +
            ", productUrl='" + productUrl + '\'' +
            ", collectionId='" + collectionId + '\'' +
            ", haveItemPreview='" + haveItemPreview + '\'' +
            ", itemPreviewType='" + itemPreviewType + '\'' +
            ", previewTotalPages='" + previewTotalPages + '\'' +
            ", previewPageRatio='" + previewPageRatio + '\'' +
            ", musicPreview_id='" + musicPreview_id + '\'' +
            ", itemId='" + itemId + '\'' +
            ", fileRank=" + fileRank +
            '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        parcel.writeString(this.fileId );
        parcel.writeString(this.lyricId );
        parcel.writeString(this.fileName );
        parcel.writeString(this.fileFormat );
        parcel.writeLong(this.fileSize );
        parcel.writeString(this.filePath );
        parcel.writeString(this.privateKey );
        parcel.writeString(this.publicKey );
        parcel.writeString(this.validityTime );
        parcel.writeString(this.endDatetime );
        // Parcel has no boolean write in this code path, so the flag is encoded as a byte and
        // decoded as "not zero" in the constructor.
        parcel.writeByte(this.checkOpen?(byte)1:(byte)0 );
        parcel.writeByte(this.inEffective?(byte)1:(byte)0 );
        parcel.writeString(this.assetId );
        parcel.writeString(this.myProductId );
        parcel.writeString(this.productUrl );
        parcel.writeString(this.collectionId );
        parcel.writeString(this.haveItemPreview );
        parcel.writeString(this.itemPreviewType );
        parcel.writeString(this.previewTotalPages );
        parcel.writeString(this.previewPageRatio );
        parcel.writeString(this.musicPreview_id );
        parcel.writeString(this.itemId );
        parcel.writeString(this.fileRank);
    }

    @Override
    public int compareTo(@NonNull DrmFile o) {
        // A missing, empty or non-numeric rank, on either side, sorts as rank 0; for example "3"
        // against "x" or against no rank gives 3 against 0, and the other way round 0 against 3.
        if (!TextUtils.isEmpty(getFileRank()) || !TextUtils.isEmpty(o.getFileRank())){
            // Both ranks start at 0, which is the value left in place whenever parsing fails
            // below.
            Integer rank1=0;
            Integer rank2=0;
            try{
                 // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
                 // out-of-range text such as "3000000000"; the catch prints the stack trace and
                 // keeps rank 0.
                 rank1=Integer.parseInt(getFileRank());
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                 // Same fallback for the other object, so a failure on one side does not prevent
                 // the other side from being parsed.
                 rank2=Integer.parseInt(o.getFileRank());
            }catch (Exception e){
                e.printStackTrace();
            }
            // Integer.compare gives a negative, zero or positive result without subtraction; for
            // ranks "2" and "10" it compares 2 with 10 and returns negative, so sorting puts rank
            // 2 first.
            return Integer.compare(rank1, rank2);
        }
        return 0;
    }

    /**
     * Needed alongside the Parcel constructor so instances can be created empty and filled through
     * the setters.
     */
    public DrmFile(){
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would put values into
     * the wrong fields or misread the long and the byte flags.
     */
    protected DrmFile(Parcel in){
        this.fileId = in.readString();
        this.lyricId = in.readString();
       this.fileName = in.readString();
        this.fileFormat = in.readString();
        this.fileSize = in.readLong();
        this.filePath = in.readString();
        this.privateKey = in.readString();
        this.publicKey = in.readString();
        this.validityTime = in.readString();
        this.endDatetime = in.readString();
        // Any non-zero byte counts as true, matching the 1 written for true.
        this.checkOpen = in.readByte() != 0;
        this.inEffective = in.readByte() != 0;
        this.assetId = in.readString();
        this.myProductId = in.readString();
        this.productUrl = in.readString();
        this.collectionId = in.readString();
        this.haveItemPreview = in.readString();
        this.itemPreviewType = in.readString();
        this.previewTotalPages = in.readString();
        this.previewPageRatio = in.readString();
        this.musicPreview_id = in.readString();
        this.itemId = in.readString();
        this.fileRank = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, for example when they are passed in an Intent or Bundle.
     */
    public static final Creator<DrmFile> CREATOR = new Creator<DrmFile>() {
        @Override
        public DrmFile createFromParcel(Parcel source){
            return new DrmFile(source);
        }

        @Override
        public DrmFile[] newArray(int size){
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new DrmFile[size];
        }
    };

    @Override
    public int describeContents(){
        // Zero means the parcelled content includes no file descriptors needing special handling.
        return 0;
    }
}
