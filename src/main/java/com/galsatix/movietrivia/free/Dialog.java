package com.galsatix.movietrivia.free;

public class Dialog extends BaseTextForm{
    int comand;
    Dialog(String
        Text,int comand_){
        super(Strings.getString(11),Text,TEXT_FORM);
        setCommand(1);
        setCommand(6);
        comand = comand_;
    }

    /**
     * Command 6 is mapped to comand+1 and command 1 to comand, so that one dialog gives two
     * outcomes for its owner.
     */
    void OnCommand(int c_id) {
        // For dialog 59, choosing command 1 turns sound on and any other choice turns it off, then
        // the main menu opens.
        if (comand==59){
            if (Manager.back_key)
            {
                super.OnCommand(9);
            }
            Manager.sound = c_id!=1?0:1;
            BaseForm.Set(Manager.MainMenu);
            return;
        }

        if (c_id==6){
            c_id = comand+1;
        }else if (c_id==1){
            c_id = comand;
        }
        super.OnCommand(c_id);
	}
}
