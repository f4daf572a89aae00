/*
 * Plain holder for one contact: name, email, phone, address, notes and the record id it is stored
 * under, each with its own getter and setter.
 */
package unnamed;

public final class ContactRecord extends BaseLabel
{

    public ContactRecord()
    {
    }

    public final String getNotes()
    {
        return notes;
    }

    public final void setNotes(String notes)
    {
        this.notes = notes;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final void setPhone(String phone)
    {
        this.phone = phone;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }

    public final String getAddress()
    {
        return address;
    }

    public final void setAddress(String address)
    {
        this.address = address;
    }

    public final int getRecordId()
    {
        return recordId;
    }

    public final void setRecordId(int recordId)
    {
        this.recordId = recordId;
    }

    public final String toString()
    {
        return name;
    }

    /**
     * Key of this contact's record in its store; it stays 0 until setRecordId is called.
     */
    private int recordId;
    private String name;
    private String email;
    private String phone;
    private String address;
    private String notes;
}
