/*
 * Shows one trivia question and hands its answers to an AnswerForm built from the lines after the
 * first newline. The shared questionState moves from INIT to EFFECT when the first header paint
 * starts the flash effect. It moves to END when runs sees the effect finish or the user skips it.
 * Until END, most input only skips the effect; after that, Next shows answerForm, and cleanup
 * releases it.
 */
package com.galsatix.movietrivia.free;

public class QuestionForm extends BaseTextForm  {

    final static int STATE_INIT = 0;
    final static int STATE_EFFECT = 1;
    final static int STATE_END = 2;

    /**
     * Static, so shared by every QuestionForm; initForm resets it to STATE_INIT.
     */
    static int questionState = STATE_INIT;
    
    AnswerForm answerForm;
    
   QuestionForm( String Questions ) {
	super( QUESTION_FORM );

		if( Test_flag2 )
		{
			Header = "#" + Manager.CurrentQuestion + "/" + Manager.idQuestion+"/" + (Manager.QuestionsOrder[Manager.idQuestion] & 0xFF )+ "/" + Manager.QuestionType;
		}
		else
		{		
			if( Manager.CurrentQuestion == COUNT_QUESTION )
			{
				Header = Strings.getString(sString.str_Final_Question);
			}
			else
				if( Manager.CurrentQuestion == COUNT_QUESTION + 1 )
				{
					Header = Strings.getString(sString.str_Bonus_Question);	
				}
				else
				{			
					Header = Strings.getString(sString.str_QuestionNumber) + Manager.CurrentQuestion;
				}
			
		}
			
		
		// the first line is the question, the remaining lines are the answers
		int offset = Questions.indexOf('\n');
		
		// Questions must contain a '\n': with none, indexOf gives -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		textItems = s_func.splitString( Questions.substring(0,offset), mediumFont, GameConst.QUESTION_TEXT_WIDTH );
		
		setCommand( sString.str_Next );	   
		setCommand( sString.str_Pause );	   
		answerForm = new AnswerForm(s_func.splitString( Questions.substring(offset+1)),Header);
   }
   

   void initForm() 
   {
       answerForm.initForm();
       questionState = STATE_INIT;
       topLine = 0;
   }

   void setClipForText()
   {
	   gfx.setClip(0,GameConst.QUESTION_TEXT_TOP,GameConst.SCREEN_WIDTH,GameConst.QUESTION_TEXT_HEIGHT);
   }
   
   void OnCommand( int com )
   {   
   		// While the effect is still running, any command except Pause only skips to STATE_END and is
   		// otherwise ignored.
   		if( questionState < STATE_END && isCurrent() && com != sString.str_Pause )
        {
    		questionState = STATE_END;
    		repaintNow();
    		
                return;

        } 
        else
   		if( com == sString.str_Next && isCurrent() )
        {
        	// Reached once the effect has ended; Next then opens the answers.
        	questionState = STATE_END;
			answerForm.Show();
			return;
        }
        super.OnCommand(com);
   }
   int getFirstLineY()
   {
   	    // Centers the wrapped text vertically. With height 100, ITEM_HEIGHT 20 and 3 lines, h = 40
   	    // and the first line sits 20 below the top; text taller than the area starts at the top.
   	    int h = GameConst.QUESTION_TEXT_HEIGHT-(ITEM_HEIGHT)*textItems.length;
   	    if( h < 0 )
   	    {
   	    	h = 0;
   	    }
    	return GameConst.QUESTION_TEXT_TOP + h/2;
    }
    
   public void runs( )
   {
	   if( questionState == STATE_INIT || questionState >= STATE_END )
	   {
	   		super.runs();
	   		return;
	   }
       // When runs_flash returns false the effect is over, which ends the effect state without
       // another repaint.
       if( EffectForm.runs_flash() )
       {       
           repaintNow();                  
       }
       else
       {
           questionState = STATE_END;                  
       }
   }


    void drawHeader()
    {
		if( !GameConst.HIDE_HEADER )
		{
			arrows = 0;
			super.drawHeader();
		}
	    gfx.drawImage( Images.get(R.drawable.header_1),0,GameConst.QUESTION_IMAGE_TOP,Graphics.TOP | Graphics.LEFT );
	    
	    AnswerForm.DrawStar( GameConst.STAR_Y );

       // The first header paint starts the flash effect; each paint before END draws it and marks
       // the state as running.
       if( questionState == STATE_INIT )
       {
           EffectForm.init_flash();
       }
       
       if( questionState < STATE_END )
       {
           EffectForm.paint_flash();
           questionState = STATE_EFFECT;
       }
    }

    void keyAction( int code )
    {   
    	if( questionState < STATE_END && code != s_func.KEY_SOFTKEY_BACK )
        {
    		questionState = STATE_END;
    		repaintNow();
                return;
        }
        super.keyAction( code );
    }
   
   void touch( int x, int y, int dx, int dy,int type )   {   
	   	// While the effect runs, a type-3 touch in the bottom-right back strip acts as Back and
	   	// any other type-3 touch skips the effect. Afterwards, a type-3 touch above that strip
	   	// acts as OK.
	   	if( questionState < STATE_END && type  == 3 )
	    {
	    	if(  y >= GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT && x >= GameConst.SCREEN_WIDTH/2 )
	    	{
	    		keyPressed(s_func.KEY_SOFTKEY_BACK);
	    	}
	    	else
	    	{
		        questionState = STATE_END;
		    	repaintNow();
	    	}
	        return;
	    }
   		else if( type  == 3 && y < GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT )
   		{
   	   		keyPressed(s_func.KEY_SOFTKEY_OK);
   	   		return;
   		}
   		else
   		{
   	        super.touch(x,y,dx,dy,type);
   		}
   }
   
    void cleanup()
    {
    	if( answerForm != null )
    	{
    		answerForm.cleanup();
    		// Clears answerForm's prev link before dropping the reference.
    		answerForm.prev = null;
    		answerForm = null;
    	}
        super.cleanup();
    }

}
