package unnamed;

import java.util.Vector;

public final class CommandParser
{

    public CommandParser()
    {
    }

    /**
     * Only setting 35 is handled: the charity store is emptied, then refilled from the
     * '$'-separated list.
     */
    public static void applySettings(int i, String s)
    {
        try
        {
            Vector vector = StringSplitter.split(s, "$");
            if(i == 35)
            {
                CharityRepository charityrepository;
                (charityrepository = new CharityRepository()).deleteStore();
                // From index 2, elements come in name and description pairs, so k advances twice
                // per pass. For example, 6 elements give the pairs (2,3) and (4,5).
                for(int k = 2; k < vector.size(); k++)
                {
                    String s3 = (String)vector.elementAt(k);
                    String s4 = (String)vector.elementAt(++k);
                    Charity charity;
                    (charity = new Charity()).setName(s3);
                    charity.setDescription(s4);
                    Vector vector1;
                    (vector1 = new Vector()).addElement(charity);
                    ((Integer)charityrepository.insertRecords(vector1).elementAt(0)).intValue();
                }

            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
