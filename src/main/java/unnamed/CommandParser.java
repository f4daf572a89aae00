/*
 * Splits a settings string on '$' and, for type 35, replaces every stored charity with the name
 * and description pairs it carries.
 */
package unnamed;

import java.util.Vector;

public final class CommandParser
{

    public CommandParser()
    {
    }

    public static void applySettings(int type, String settings)
    {
        try
        {
            Vector parts = StringSplitter.split(settings, "$");
            // Any type other than 35 is split and then ignored.
            if(type == 35)
            {
                CharityRepository repository = new CharityRepository();
                repository.deleteStore();
                // Reads pairs from index 2 and advances k twice per pass. "a$b$N1$D1$N2$D2" stores
                // charities N1 and N2.
                for(int k = 2; k < parts.size(); k++)
                {
                    String name = (String)parts.elementAt(k);
                    String description = (String)parts.elementAt(++k);
                    Charity charity = new Charity();
                    charity.setName(name);
                    charity.setDescription(description);
                    Vector charities = new Vector();
                    charities.addElement(charity);
                    repository.insertRecords(charities);
                }

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
