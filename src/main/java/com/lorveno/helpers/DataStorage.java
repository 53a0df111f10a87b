/*
 * Holds, in one shared instance, the lists, maps and flags that screens hand to each other:
 * contacts, filter and status choices, approver and watcher picks, messages, attachments and
 * bitmaps. Each getter returns the stored object itself, so callers change shared contents in
 * place; for example, DocumentFilter clears and refills the status collection and later reads it
 * back on submit. Setters swap in a new object, so any reference taken before the swap still
 * points at the old one. Two lookups scan stored lists by id. The fields are not synchronized.
 */
package com.lorveno.helpers;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.lorveno.model.ContactDataStorage;
import com.lorveno.model.compose.ContactData;
import com.lorveno.model.documentList.StatusListData;
import com.lorveno.model.documentView.DocumentViewStat;
import com.lorveno.model.filter.FilterResponseData;
import com.lorveno.model.messagelist.MessageListData;
import com.lorveno.model.noticeboard.MessageList;
import com.lorveno.model.template.TemplateItem;
import com.lorveno.model.virtualContactList.StaffListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataStorage {

    /**
     * The list that getContactsFromId searches; it starts empty and setmContactCollection can
     * replace it.
     */
    private ArrayList<ContactData> mContactCollection = new ArrayList<>();
    private List<ContactDataStorage> contactCollection = new ArrayList<>();
    private List<ContactDataStorage> tempContactCollection = new ArrayList<>();


    /**
     * StatusListCollection is cleared and refilled by DocumentFilter when its dialog opens, then
     * read back on submit. DocumentViewStatListCollection is used the same way by
     * DocumentFilterDetails.
     */
    private ArrayList<FilterResponseData> filterCollection = new ArrayList<>();
    private ArrayList<StatusListData> StatusListCollection = new ArrayList<>();
    private ArrayList<DocumentViewStat> DocumentViewStatListCollection  = new ArrayList<>();

    /**
     * The three BeforeDone lists start as list objects separate from mApproverCollection and the
     * others, so emptying one does not touch the other unless a setter is given the same list for
     * both.
     */
    private ArrayList<StaffListData> ApproverCollectionListBeforeDone = new ArrayList<>();
    private ArrayList<StaffListData> getmApprover2CollectionBeforeDone = new ArrayList<>();
    private ArrayList<StaffListData> getmWatcherCollectionBeforeDone = new ArrayList<>();
    private  ArrayList<String> removeAttach = new ArrayList<>();

    public ArrayList<StaffListData> getmApproverCollection() {
        return mApproverCollection;
    }

    public void setmApproverCollection(ArrayList<StaffListData> mApproverCollection) {
        this.mApproverCollection = mApproverCollection;
    }

    public ArrayList<StaffListData> getmApprover2Collection() {
        return mApprover2Collection;
    }

    public void setmApprover2Collection(ArrayList<StaffListData> mApprover2Collection) {
        this.mApprover2Collection = mApprover2Collection;
    }

    public ArrayList<StaffListData> getmWatcherCollection() {
        return mWatcherCollection;
    }

    public void setmWatcherCollection(ArrayList<StaffListData> mWatcherCollection) {
        this.mWatcherCollection = mWatcherCollection;
    }

    /**
     * Declared after the accessors above, but all field initializers run in the constructor, so no
     * getter ever sees these before they are set.
     */
    private ArrayList<StaffListData> mApproverCollection = new ArrayList<>();
    private ArrayList<StaffListData> mApprover2Collection = new ArrayList<>();
    private ArrayList<StaffListData> mWatcherCollection = new ArrayList<>();
    private List<MessageListData> messageList  = new ArrayList<>();
    private ArrayList<Path> attachmentPathArrayList  = new ArrayList<>();
    /**
     * Bitmaps keyed by String. setBitmapHashMap replaces the whole map, not its entries.
     */
    private HashMap<String,Bitmap> mBitmapHashMap = new HashMap<>();

    public ArrayList<StaffListData> getApproverCollectionListBeforeDone() {
        return ApproverCollectionListBeforeDone;
    }

    public void setApproverCollectionListBeforeDone(ArrayList<StaffListData> approverCollectionListBeforeDone) {
        ApproverCollectionListBeforeDone = approverCollectionListBeforeDone;
    }

    public ArrayList<StaffListData> getGetmApprover2CollectionBeforeDone() {
        return getmApprover2CollectionBeforeDone;
    }

    public void setGetmApprover2CollectionBeforeDone(ArrayList<StaffListData> getmApprover2CollectionBeforeDone) {
        this.getmApprover2CollectionBeforeDone = getmApprover2CollectionBeforeDone;
    }

    public ArrayList<StaffListData> getGetmWatcherCollectionBeforeDone() {
        return getmWatcherCollectionBeforeDone;
    }

    public void setGetmWatcherCollectionBeforeDone(ArrayList<StaffListData> getmWatcherCollectionBeforeDone) {
        this.getmWatcherCollectionBeforeDone = getmWatcherCollectionBeforeDone;
    }

    public ArrayList<String> getRemoveAttach() {
        return removeAttach;
    }

    public void setRemoveAttach(ArrayList<String> removeAttach) {
        this.removeAttach = removeAttach;
    }

    public List<TemplateItem> getTemplateItem() {
        return templateItem;
    }

    public void setTemplateItem(List<TemplateItem> templateItem) {
        this.templateItem = templateItem;
    }

    /**
     * Kept as text, with "0" until setSeqCode runs.
     */
    private String seqCode = "0";

    public ArrayList<FilterResponseData> getFilterCollection() {
        return filterCollection;
    }

    public void setFilterCollection(ArrayList<FilterResponseData> filterCollection) {
        this.filterCollection = filterCollection;
    }
    public ArrayList<StatusListData> getStatusFilterCollection() {
        return StatusListCollection;
    }

    public void setStatusFilterCollection(ArrayList<StatusListData> StatusListCollection) {
        this.StatusListCollection = StatusListCollection;
    }

    public ArrayList<DocumentViewStat> getDocumentViewStatListCollection() {
        return DocumentViewStatListCollection;
    }

    public void setDocumentViewStatListCollection(ArrayList<DocumentViewStat> DocumentViewStatListCollection) {
        this.DocumentViewStatListCollection = DocumentViewStatListCollection;
    }

    /**
     * Until set, the position is 0, the updated message is null and every flag below is false.
     */
    private  int mUpdatePosition;
    private MessageList mUpdatedMessage;
    private boolean reloadNbFlag;
    private boolean reloadSpecificNb;
    private boolean reloadNbAfterShare;
    private List<TemplateItem> templateItem = new ArrayList<>();

    private boolean mShouldUpdateMessage = false;

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so INSTANCE is
     * built a single time and only when first asked for.
     */
    private static class SingletonHolder {
        private static final DataStorage INSTANCE = new DataStorage();
    }

    /**
     * Being private, the constructor leaves getInstance as the way other classes reach the object.
     */
    private DataStorage(){

    }

    public static DataStorage getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * There is no setter, so this list object lasts as long as the instance and is changed only
     * through the returned reference.
     */
    public List<MessageListData> getMessageList() {
        return messageList;
    }

    public String getSeqCode() {
        return seqCode;
    }

    public void setSeqCode(String seqCode) {
        this.seqCode = seqCode;
    }


    public List<ContactDataStorage> getContactCollection() {
        return contactCollection;
    }

    public List<ContactDataStorage> getTempContactCollection() {
        return tempContactCollection;
    }

    public int getUpdatePosition() {
        return mUpdatePosition;
    }

    public void setUpdatePosition(int mUpdatePosition) {
        this.mUpdatePosition = mUpdatePosition;
    }

    public ArrayList<Path> getAttachmentPathArrayList() {
        return attachmentPathArrayList;
    }

    public MessageList getUpdatedMessage() {
        return mUpdatedMessage;
    }

    public void setUpdatedMessage(MessageList mUpdatedMessage) {
        this.mUpdatedMessage = mUpdatedMessage;
    }

    public boolean isReloadNbFlag() {
        return reloadNbFlag;
    }

    public void setReloadNbFlag(boolean reloadNbFlag) {
        this.reloadNbFlag = reloadNbFlag;
    }

    /**
     * Returns whichever map was set last. A map fetched before a later setBitmapHashMap call is no
     * longer the stored one.
     */
    public HashMap<String, Bitmap> getBitmapHasMap() {
        return mBitmapHashMap;
    }

    public void setBitmapHashMap(HashMap<String, Bitmap> mBitmapHashMap) {
        this.mBitmapHashMap = mBitmapHashMap;
    }

    /**
     * Walks mContactCollection in order and returns the first contact whose getConId equals
     * contact_id. If none match, or the list is empty, it returns null. For example, with ids "5",
     * "7", "5", asking for "5" returns the first contact.
     */
    public ContactData getContactsFromId(String contact_id)
    {
        for (ContactData contact: mContactCollection)
        {
            if(contact.getConId().equals(contact_id))
            {
                return contact;
            }
        }

        return null;
    }
    /**
     * Searches only mApproverCollection, not the second-approver or watcher lists. The first staff
     * entry whose id matches wins, and null means there was no match.
     */
    public StaffListData getStaffListFromId(String staff_id)
    {
        for (StaffListData staffListData: mApproverCollection)
        {
            if(staffListData.getStaff_id().equals(staff_id))
            {
                return staffListData;
            }
        }

        return null;
    }

    public ArrayList<ContactData> getmContactCollection() {
        return mContactCollection;
    }

    public void setmContactCollection(ArrayList<ContactData> mContactCollection) {
        this.mContactCollection = mContactCollection;
    }

    public boolean isReloadSpecificNb() {
        return reloadSpecificNb;
    }

    public void setReloadSpecificNb(boolean reloadSpecificNb) {
        this.reloadSpecificNb = reloadSpecificNb;
    }

    public boolean isReloadNbAfterShare() {
        return reloadNbAfterShare;
    }

    public void setReloadNbAfterShare(boolean reloadNbAfterShare) {
        this.reloadNbAfterShare = reloadNbAfterShare;
    }

    /**
     * False until a caller sets it. The flag is kept only here and is read back through
     * getShouldUpdateMessageFlag.
     */
    public void setShouldUpdateMessageFlag(boolean shouldUpdateMessageStatus)
    {
        mShouldUpdateMessage =  shouldUpdateMessageStatus;
    }

    public boolean getShouldUpdateMessageFlag()
    {
        return  mShouldUpdateMessage;
    }
}
