package com.galsatix.movietrivia.free;

public class Dialog extends BaseTextForm{
    int comand;
    Dialog(String
        Text,int comand_){
        super(Strings.getString(sString.str_MainMenuHeader),Text,TEXT_FORM);
        setCommand(sString.str_Yes);
        setCommand(sString.str_NO);
        comand = comand_;
    }

    /**
     * No is mapped to comand+1 and Yes to comand, so that one dialog gives two
     * outcomes for its owner.
     */
    void OnCommand(int c_id) {
        // For the sound dialog, choosing Yes turns sound on and any other choice turns it off, then
        // the main menu opens.
        if (comand==DIALOG_SOUND){
            if (Manager.back_key)
            {
                super.OnCommand(sString.str_Exit);
            }
            Manager.sound = c_id!=sString.str_Yes?0:1;
            BaseForm.Set(Manager.MainMenu);
            return;
        }

        if (c_id==sString.str_NO){
            c_id = comand+1;
        }else if (c_id==sString.str_Yes){
            c_id = comand;
        }
        super.OnCommand(c_id);
	}
}
