/*
 * Declares a single no-argument execute operation for a unit of work.
 */
package unnamed;

interface Task
{
    void execute();
}
