/*
 * Wraps the CharacterInfo list returned by a character search.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class CharacterSerchModel
{
    ArrayList<CharacterInfo> characSearch;

    public ArrayList<CharacterInfo> getCharacSearch()
    {
        // Lazily replaces a missing list with an empty one, so callers can iterate or add without
        // a null check.
        if (characSearch == null)
        {
            characSearch = new ArrayList<>();
        }
        return characSearch;
    }
}
